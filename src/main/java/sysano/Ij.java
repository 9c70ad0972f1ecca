// Shell so that the other packages compile; its package's developer replaces it.
package sysano;
public class Ij { public int i, j; public Ij(int i, int j) { this.i = i; this.j = j; } }
