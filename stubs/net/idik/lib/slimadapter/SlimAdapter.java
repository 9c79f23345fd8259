// Stand-in for SlimAdapter: a RecyclerView adapter whose rows are one layout bound by an injector.
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class SlimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Object> data = new ArrayList<Object>();
    private int layoutRes;
    private SlimInjector injector;

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    /**
     * Each call replaces the single layout and injector, so the last one binds every item;
     * SlimAdapter keeps one per item type, chosen by each item's class.
     */
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        this.layoutRes = layoutRes;
        this.injector = injector;
        return this;
    }

    public SlimAdapter attachTo(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setAdapter(this);
        }
        return this;
    }

    public SlimAdapter updateData(List<?> items) {
        this.data.clear();
        this.data.addAll(items);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        injector.onInject(data.get(position), new IViewInjector() {
            @Override
            public IViewInjector with(int id, Action action) {
                action.action(holder.itemView.findViewById(id));
                return this;
            }

            @Override
            public IViewInjector clicked(int id, View.OnClickListener listener) {
                holder.itemView.findViewById(id).setOnClickListener(listener);
                return this;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
