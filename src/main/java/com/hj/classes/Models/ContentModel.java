package com.hj.classes.Models;

// Same record as Book, as returned by the filtered book query.
public class ContentModel extends Book {
}
