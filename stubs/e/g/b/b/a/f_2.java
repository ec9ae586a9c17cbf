// Stand-in for the ads SDK's ad size (the ads service is not rebuilt); f is the banner size.
package e.g.b.b.a;

public class f_2 {
    public static final f_2 f = new f_2();
}
