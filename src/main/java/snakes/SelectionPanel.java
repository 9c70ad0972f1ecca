// Shell so that the other packages compile; its package's developer replaces it.
package snakes;
public class SelectionPanel { public static String diceImage_1, diceImage_2, pawnsImage_1, pawnsImage_2; public void selectDiceColour(int a, int b, int c) { } }
