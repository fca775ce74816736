package com.hj.classes.Models;

// Same record as Book, under the name some player and test screens declare.
public class PlaylistItem extends Book {
}
