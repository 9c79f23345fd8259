// Stand-in for SlimAdapter's view injector: acts on the views of one row by id.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    IViewInjector with(int id, Action action);

    IViewInjector clicked(int id, View.OnClickListener listener);

    interface Action<V extends View> {
        void action(V view);
    }
}
