// Stand-in for the shrunk AndroidX fragment transaction; hands on to FragmentTransaction.
package c.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class a {
    final FragmentTransaction transaction;

    public a(r manager) {
        transaction = manager.manager.beginTransaction();
    }

    public void p(Fragment fragment) {
        transaction.remove(fragment);
    }

    public void c() {
        transaction.commit();
    }
}
