package sysano;

/**
 * A board cell: row i from the top, column j.
 */
public class Ij {
	public int i, j;

	public Ij(int i, int j) {
		this.i = i;
		this.j = j;
	}
}
