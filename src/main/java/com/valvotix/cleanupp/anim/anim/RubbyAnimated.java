/*
 * Declares RubbyAnimated, a class with no fields or methods.
 */
package com.valvotix.cleanupp.anim.anim;

public class RubbyAnimated {
}
