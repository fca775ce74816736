package com.hj.classes.Models;

public class SessionTotal {
}
