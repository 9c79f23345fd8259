// Stand-in for the view animation library: told when an animation ends.
package com.github.a.a.b;

public interface a_2 {
    void a(com.github.a.a.a_2 animator);
}
