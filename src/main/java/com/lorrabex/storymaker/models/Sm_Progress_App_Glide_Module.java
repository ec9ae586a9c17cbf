package com.lorrabex.storymaker.models;

import com.bumptech.glide.annotation.GlideModule;

import e.c.a.n.a;

/**
 * Declares no members; all behaviour comes from its superclass.
 */
@GlideModule
public class Sm_Progress_App_Glide_Module extends a {
}
