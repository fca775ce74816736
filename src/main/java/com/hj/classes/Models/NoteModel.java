package com.hj.classes.Models;

// Same record as ItemMeta, under the name some player and test screens declare.
public class NoteModel extends ItemMeta {
}
