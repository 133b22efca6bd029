package model;

/**
 * The inspection selection of the second-hand car check screen.
 */
public class CheckSelection {
}
