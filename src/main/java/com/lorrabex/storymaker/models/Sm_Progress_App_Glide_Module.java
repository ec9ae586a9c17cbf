/*
 * Marks the app's Glide module, adding nothing beyond AppGlideModule defaults.
 */
package com.lorrabex.storymaker.models;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class Sm_Progress_App_Glide_Module extends AppGlideModule {
}
