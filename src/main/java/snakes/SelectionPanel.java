package snakes;

/**
 * The colours the players play in: file prefixes under snakes/ for the dice faces and roll frames
 * (prefix + "1".."6" and prefix + "roll1".."roll4") and for the pawns (prefix + ".png").
 */
public class SelectionPanel {
    public static String diceImage_1, diceImage_2, pawnsImage_1, pawnsImage_2;
    private static final String[] COLOURS = {"", "red", "yellow"};

    /**
     * Colour numbers: 1 red, 2 yellow. The third number is not used on this board.
     */
    public void selectDiceColour(int colour1, int colour2, int unused) {
        diceImage_1 = "dice/" + COLOURS[colour1];
        diceImage_2 = "dice/" + COLOURS[colour2];
        pawnsImage_1 = "pawn/" + COLOURS[colour1];
        pawnsImage_2 = "pawn/" + COLOURS[colour2];
    }
}
