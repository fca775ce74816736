package com.hj.classes.Models;

// Same record as UsageStats, under the name some player and test screens declare.
public class UsageStat extends UsageStats {
}
