// Stand-in for the ads SDK's ad listener (the ads service is not rebuilt); x() is the ad click.
package e.g.b.b.a;

public abstract class c_2 {
    public void x() {
    }

    public void C() {
    }

    public void q() {
    }

    public void r(int error) {
    }
}
