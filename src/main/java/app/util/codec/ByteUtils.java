/*
 * Static helpers that convert between byte arrays, hex text, Unicode escape text and primitive
 * numbers, each in the byte order its comment names. The methods keep no state and do not call one
 * another. TokenDecoder uses hexToUnsignedInts to turn its hex input into values and intsToBytes
 * to turn chosen values back into bytes.
 */
package app.util.codec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/** ByteUtils Class */
public class ByteUtils {

  /** toAsciiBytes 字符串转ascii字符 */
  public static byte[] toAsciiBytes(String str) {
    if (str == null) {
      throw new IllegalArgumentException("Argument str ( String ) is null! ");
    }
    byte[] b = new byte[str.length() / 2];
    try {
      // Characters outside ASCII become the charset's replacement byte, '?'.
      b = str.getBytes("US-ASCII");
    } catch (UnsupportedEncodingException e) {

      e.printStackTrace();
    }
    return b;
  }

  /**
   * bytesToFloat 大端模式
   *
   * <p>读取4个字节,返回Float
   */
  public static float bytesToFloat(byte[] b) {
    // The shift starts at 24 and drops by 8 before each later byte, so b[0] to b[3] land at 24,
    // 16, 8 and 0; at least four bytes are needed.
    int byteNum = (4 - 1) * 8;
    int value =
        (int) (b[0] & 0xFF) << byteNum
            | ((int) (b[0 + 1] & 0xFF) << (byteNum -= 8))
            | ((int) (b[1 + 1] & 0xFF) << (byteNum -= 8))
            | ((int) (b[2 + 1] & 0xFF) << (byteNum -= 8));
    return Float.intBitsToFloat(value);
  }

  /**
   * 16进制字符串转字符串 hexToString
   *
   * @param hexString
   */
  public static String hexToString(String hexString) {

    String s = hexString.toUpperCase();
    char[] char_s = s.toCharArray();
    byte[] b = new byte[s.length() / 2];
    // Odd length or any character outside 0-9 and A-F after upper-casing gives an empty string;
    // for example "4a" becomes "4A", one byte 4 * 16 + 10 = 74, then decoded with the platform
    // default charset.
    if (s.length() % 2 == 1) {
      return new String();
    }
    for (int index = 0; index < s.length(); index++) {
      if (char_s[index] < '0'
          || char_s[index] > '9' && char_s[index] < 'A'
          || char_s[index] > 'F') {
        return new String();
      }
    }
    for (int index = 0; index < b.length; index++) {
      int currentIndex = index * 2;
      int nextIndex = currentIndex + 1;

      int highNibbleValue = (("0123456789ABCDEF".indexOf(char_s[currentIndex])) * 16);
      int lowNibbleValue = "0123456789ABCDEF".indexOf(char_s[nextIndex]);

      int intValue = (highNibbleValue + lowNibbleValue);
      b[index] = (byte) (intValue & 0xff);
    }

    return new String(b);
  }

  /**
   * bytesToHexString 字节数组转换为16进制数 结果以空格隔开 不利于截取字符 截取字符需要将空格去掉
   */
  public static String bytesToHexString(byte[] buff) {

    String hex_string = "";

    for (int i = 0; i < buff.length; i++) {
      // Masking with 0xff makes negative bytes print as two digits, for example -1 gives "ff";
      // one-digit values get a leading 0, and trim drops the last space.
      String tag = Integer.toHexString(buff[i] & 0xff);
      if (tag.length() == 1) {
        tag = '0' + tag;
      }
      hex_string += tag;
      hex_string += " ";
    }
    return hex_string.toUpperCase().trim();
  }

  /**
   * 字符串转16进制,结果以空格隔开 不利于截取字符 截取字符需要将空格去掉 stringToHexSpaced
   */
  public static String stringToHexSpaced(String s) {
    char[] cHex = "0123456789ABCDEF".toCharArray();
    StringBuilder sb = new StringBuilder("");
    // Uses the platform default charset; each byte gives its high nibble then its low nibble, so
    // "AB" (65, 66) gives "41 42".
    byte[] bs = s.getBytes();
    int bit;
    for (int i = 0; i < bs.length; i++) {
      bit = (bs[i] & 0x0f0) >> 4;
      sb.append(cHex[bit]);
      bit = bs[i] & 0x0f;
      sb.append(cHex[bit]);
      sb.append(' ');
    }
    return sb.toString().trim();
  }

  /**
   * toUnicodeEscapes
   *
   * <p>字符串转换为Unicode编码(支持中文字符等)
   */
  public static String toUnicodeEscapes(String strText) throws Exception {

    StringBuilder str = new StringBuilder();

    for (int i = 0; i < strText.length(); i++) {
      char c = strText.charAt(i);
      String strHex = Integer.toHexString(c);

      // Characters above 128 are padded to four hex digits with the tail of "0000"; the rest get a
      // fixed 00 and one more 0 when needed, so 'A' (0x41) gives a backslash, a u and 0041.
      if (c > 128) {
        str.append("\\u" + "0000".substring(strHex.length()) + strHex);
      } else {
        str.append("\\u00" + (strHex.length() == 1 ? "0" : "") + strHex);
      }
    }
    return str.toString();
  }

  /**
   * fromUnicodeEscapes
   *
   * <p>Unicode编码转换为字符串
   */
  public static String fromUnicodeEscapes(String HexString) {
    // Reads whole six-character groups and ignores a shorter tail; the third and fourth
    // characters, with "00" added, give the high part and the last two the low part, so digits
    // 0041 give 0x0000 + 0x41 = 'A'.
    int len = HexString.length() / 6;

    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < len; i++) {
      String str = HexString.substring(i * 6, (i + 1) * 6);
      String high = str.substring(2, 4) + "00";
      String low = str.substring(4);
      int codePoint = Integer.valueOf(high, 16) + Integer.valueOf(low, 16);
      char[] strChar = Character.toChars(codePoint);
      sb.append(new String(strChar));
    }
    return sb.toString();
  }

  /**
   * bytesToLong 大端模式, 最多读取8个字节
   */
  public static long bytesToLong(byte[] bytes) {
    long val = 0;
    int length = 8;
    // Each byte is shifted in from the right, so {0x01, 0x02} gives 0x0102 = 258, and bytes past
    // the eighth are ignored.
    for (int i = 0; i < length && i < bytes.length; i++) {
      val <<= 8;
      val |= bytes[i] & 0xff;
    }
    return val;
  }

  /**
   * bytesToString
   *
   * <p>byte[]转换为ASCII字符串
   */
  public static String bytesToString(byte[] b) {
    String str = "";
    for (byte bb : b) {
      // Each byte is cast straight to char, so negative bytes become chars 0xFF80 to 0xFFFF.
      str += (char) bb;
    }
    return str;
  }

  /**
   * hexToUnsignedInts
   *
   * <p>16进制转unsigned ints
   */
  public static int[] hexToUnsignedInts(String hex) {
    // Null or under two characters gives an empty array; an odd last digit is dropped by the
    // division, and a non-hex pair makes parseInt throw; "0aff" gives {10, 255}.
    if (hex == null || hex.length() < 2) {
      return new int[] {};
    }

    hex = hex.toLowerCase();
    int length = hex.length() / 2;
    int[] array = new int[length];
    for (int i = 0; i < length; i++) {
      int index = i * 2;
      int value = Integer.parseInt(hex.substring(index, index + 2), 16);
      array[i] = (value & 0xff);
    }
    return array;
  }

  /**
   * hexToBytesStrict 严格处理十六进制字符串 长度为奇数或含非法字符时返回null
   */
  public static byte[] hexToBytesStrict(String src) {
    int l = src.length();
    byte[] ret = new byte[l / 2]; // EG 100 / 2 = 50
    String str = src.toUpperCase();
    char[] char_s = str.toCharArray();

    // Same checks as hexToString, but failure returns null; "7F" gives (7 << 4) + 15 = 127.
    if (l % 2 == 1) {
      return null;
    }
    for (int index = 0; index < l; index++) { // check
      if (char_s[index] < '0' || char_s[index] > '9' && char_s[index] < 'A' || char_s[index] > 'F') {
        return null;
      }
    }
    for (int i = 0; i < l; i = i + 2) {
      ret[i / 2] =
          (byte)
              ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
    }
    return ret;
  }

  /**
   * intToBytes int to bytes 大端模式
   */
  public static byte[] intToBytes(int num) {
    byte[] bts = new byte[4];
    // Fills from the last index back with the low byte each time, so 0x01020304 gives {1, 2, 3,
    // 4}.
    for (int i = bts.length - 1; i >= 0; i--) {
      bts[i] = new Integer(num & 0xFF).byteValue();
      num = num >> 8;
    }
    return bts;
  }

  /**
   * bytesToShort 小端模式
   */
  public static short bytesToShort(byte[] arr) {
    // arr[0] is the low byte, so {0x34, 0x12} gives 0x1234; masking stops a negative arr[0] from
    // setting the high bits.
    short h = arr[0], d = arr[1];
    h = (short) (h & 0xFF);
    d = (short) (d & 0xFF);
    d = (short) (d << 8);
    d = (short) (h | d);
    return d;
  }

  /**
   * shortToBytes short to bytes 大端模式
   */
  public static byte[] shortToBytes(short num) {
    byte[] bts = new byte[2];
    int n = num;
    // Only the low 16 bits of the sign-extended int are taken, so 0x1234 gives {0x12, 0x34}.
    for (int i = bts.length - 1; i >= 0; i--) {
      bts[i] = new Integer(n & 0xFF).byteValue();
      n = n >> 8;
    }
    return bts;
  }

  /**
   * bytesToFloatLittleEndian 小端模式
   */
  public static float bytesToFloatLittleEndian(byte[] b) {

    long value = (long) (b[0] & 0xFF) | ((long) (b[1] & 0xFF) << 8);
    value = (value & 0xFFFF) | ((long) (b[2] & 0xFF) << 16);
    value = ((value & 0xFFFFFF) | ((long) (b[3] & 0xFF) << 24));

    return Float.intBitsToFloat((int) value);
  }

  /**
   * bytesToIntLittleEndian 小端模式
   */
  public static int bytesToIntLittleEndian(byte[] bytes) {
    return (bytes[0] & 0xFF)
        | ((bytes[1] & 0xFF) << 8)
        | ((bytes[2] & 0xFF) << 16)
        | ((bytes[3] & 0xFF) << 24);
  }

  /**
   * float to byte[] 小端模式
   */
  public static byte[] floatToBytes(float x) {
    int intBits = Float.floatToIntBits(x); // 将float里面的二进制串解释为int整数
    byte[] intBytes = new byte[4];
    for (int i = 0; i < 4; i++) {
      // Builds big-endian bytes, then the swap loop reverses them, matching
      // bytesToFloatLittleEndian; 1.0f (0x3F800000) gives {0x00, 0x00, 0x80, 0x3F}.
      intBytes[i] = (byte) (intBits >> (24 - (i * 8)));
    }

    byte[] temp = new byte[intBytes.length];
    System.arraycopy(intBytes, 0, temp, 0, temp.length);
    for (int i = 0; i < temp.length / 2; i++) {
      byte b = temp[i];
      temp[i] = temp[temp.length - i - 1];
      temp[temp.length - i - 1] = b;
    }

    return temp;
  }

  /**
   * int[] to byte[]
   */
  public static byte[] intsToBytes(int[] nums) {
    if (nums == null || nums.length == 0) { // nums 无数字 返回空
      return new byte[] {};
    }
    byte[] bytes = new byte[nums.length];
    for (int i = 0; i < nums.length; i++) {
      // Keeps the low eight bits, so 255 becomes -1 and 256 becomes 0.
      bytes[i] = (byte) nums[i];
    }
    return bytes;
  }

  /** 同 bytesToHexString */
  public static String bytesToHexSpaced(byte buff[]) {
    String hex_string = "";
    for (int i = 0; i < buff.length; i++) {
      String tag = Integer.toHexString(buff[i] & 0xff);
      if (tag.length() == 1) {
        tag = '0' + tag;
      }
      hex_string += tag;
      hex_string += " ";
    }
    return hex_string.toUpperCase().trim();
  }

  public static byte[] longToBytes(long x) {
    // ByteBuffer defaults to big-endian, so 1L gives seven zero bytes then 1.
    ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);
    buffer.putLong(0, x);
    return buffer.array();
  }

  public static String intsToString(int[] key) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("[");
    for (int i = 0; i < key.length; i++) {
      // Each value is followed by a space, so {1, 2} gives "[1 2 ]"; an empty array gives "[]".
      stringBuilder.append(key[i] + " ");
      if (i == key.length - 1) {
        stringBuilder.append("]");
      }
    }
    if (key.length == 0) {
      stringBuilder.append("]");
    }
    return stringBuilder.toString();
  }
}
