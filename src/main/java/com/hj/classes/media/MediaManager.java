package com.hj.classes.media;

// Type of the video player's (unassigned) media manager field.
public class MediaManager {
}
