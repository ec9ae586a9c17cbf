// Stand-in for the shrunk Glide app-module base; hands on to Glide's AppGlideModule.
package e.c.a.n;

import com.bumptech.glide.module.AppGlideModule;

public abstract class a extends AppGlideModule {
}
