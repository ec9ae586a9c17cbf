// Stand-in for the shrunk AndroidX activity base the app extends; hands on to FragmentActivity.
package c.b.c;

import androidx.fragment.app.FragmentActivity;

import c.m.b.r;

public class h_2 extends FragmentActivity {
    public r m() {
        return new r(getSupportFragmentManager());
    }
}
