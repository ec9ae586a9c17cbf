// Stand-in for the shrunk AndroidX fragment manager; hands on to FragmentManager.
package c.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class r {
    final FragmentManager manager;

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment F(int id) {
        return manager.findFragmentById(id);
    }
}
