package app.media.picker.model;

/** A picked photo or video in the gallery's list. */
public class MediaItem {
}
