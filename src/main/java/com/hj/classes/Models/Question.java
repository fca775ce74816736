package com.hj.classes.Models;

// Same record as OrderDetails, under the name some player and test screens declare.
public class Question extends OrderDetails {
}
