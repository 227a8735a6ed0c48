/*
 * Integer ids for binding variables; DataBinderMapperImpl maps 0 and 1 back to these names.
 */
package bd.com.uddom;

public class BR {
  public static final int _all = 0;

  public static final int banner = 1;
}
