package com.hj.classes.Models;

// Same record as Message2, under the name some player and test screens declare.
public class OptionModel extends Message2 {
}
