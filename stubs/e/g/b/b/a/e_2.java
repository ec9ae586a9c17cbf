// Stand-in for the ads SDK's ad request (the ads service is not rebuilt); a.d holds test-device ids.
package e.g.b.b.a;

import java.util.HashSet;
import java.util.Set;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
        public final Fields a = new Fields();
    }

    public static class Fields {
        public final Set<String> d = new HashSet<>();
    }
}
