package pen;

// Pen models and their type codes
public enum PenModel {

  /**
   * Codes are not ordinals. For example, PEN_BBB has ordinal 2 but code 4.
   */
  PEN_UNKNOWN(-1),
  PEN_BBB_0(0),
  PEN_BBB(4),
  PEN_AF(3),
  PEN_TD(5);

  PenModel(int code) {
    this.code = code;
  }

  public final int code;
}
