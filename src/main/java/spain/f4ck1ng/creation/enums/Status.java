/*
 * Game phases plus one static current phase, which setState sets and isState tests; until the
 * first setState, isState is always false.
 */
package spain.f4ck1ng.creation.enums;

public enum Status {
    LOADING, WAIT, PREGAME, GAME, FINISH;

    private static Status state;

    public static void setState(Status status) {
        state = status;
    }

    public static boolean isState(Status status) {
        return state == status;
    }
}
