// Stand-in for the view animation library: builds expectations.
package com.github.a.a.a;

public final class c_2 {
    // Scale to x and y.
    public static a_2 a(float x, float y) {
        return new a_2(a_2.SCALE, x, y);
    }

    public static a_2 a(float alpha) {
        return new a_2(a_2.ALPHA, alpha, 0f);
    }

    // Rotation to the given degrees.
    public static a_2 b(float degrees) {
        return new a_2(a_2.ROTATION, degrees, 0f);
    }

    public static a_2 a() {
        return new a_2(a_2.VISIBLE, 0f, 0f);
    }

    public static a_2 b() {
        return new a_2(a_2.GONE, 0f, 0f);
    }
}
