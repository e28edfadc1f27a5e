/*
 * Four compass directions as constants: NORTH, SOUTH, EAST and WEST.
 */
package spain.f4ck1ng.creation.enums;

public enum BP {
    NORTH, SOUTH, EAST, WEST;
}
