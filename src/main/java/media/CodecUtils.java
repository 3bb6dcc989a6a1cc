/*
 * Static helpers for building AVC and HEVC codec strings, checking a parallelism level, sniffing
 * whether a buffer holds plain text, and reading bounded numeric system properties. The class also
 * acts as an object factory whose create returns a new TreeMap.
 */
package media;

import androidx.activity.q_2;

import buffer.DataBuffer;

import cache.FileCache;

import chars.CharChecks;

import common.CacheWriter;

import coroutine.threadcontext.SystemProps;

import factory.ObjectFactory;

import format.Formats;

import java.io.EOFException;
import java.io.File;
import java.util.TreeMap;

import keys.CacheKey;

import kotlin.jvm.internal.Intrinsics;
public final class CodecUtils implements FileCache, ObjectFactory {

  public CodecUtils() {
    super();
  }

  @Override
  public void put(CacheKey streams, CacheWriter encoder) {
  }

  public static final byte[] START_CODE = new byte[] { 0, 0, 0, 1 };
  public static final String[] PROFILE_SPACE_NAMES = new String[] { "", "A", "B", "C" };

  public static String avcCodecString(int profile, int constraint, int level) {
    // Each value becomes two uppercase hex digits: profile 100, constraint 0 and level 40 give
    // "avc1.640028".
    return String.format("avc1.%02X%02X%02X", profile, constraint, level);
  }

  public static String hevcCodecString(int generalProfileSpace, boolean isTierHigh, int generalProfileIdc, int generalProfileComp, int[] constraints, int generalLevelIdc) {
    // generalProfileSpace indexes PROFILE_SPACE_NAMES, so any value outside 0..3 throws
    // ArrayIndexOutOfBoundsException.
    StringBuilder codecString = new StringBuilder(Formats.format("hvc1.%s%d.%X.%c%d", PROFILE_SPACE_NAMES[generalProfileSpace], generalProfileIdc, generalProfileComp, isTierHigh ? 'H' : 'L', generalLevelIdc));
    int len = constraints.length;
    // Trailing zero constraint bytes are dropped: {0xB0, 0, 0} appends only ".B0", and all zeros
    // append nothing.
    while (len > 0 && constraints[len-1] == 0) {
      len--;
    }
    for (int i = 0; i < len; i++) {
      codecString.append(String.format(".%02X", constraints[i]));
    }
    return codecString.toString();
  }

  public static final void checkParallelism(int $this$checkParallelism) {
    boolean z = true;
    // Any value below 1, such as 0 or -2, throws IllegalArgumentException.
    if (!($this$checkParallelism >= 1)) {
      z = false;
    }
    if (!z) {
      String str = q_2.c("Expected positive parallelism level, but got ", $this$checkParallelism);
      throw new IllegalArgumentException(str.toString());
    }
  }

  public static final boolean isPlainText(DataBuffer $this$isPlainText) {
    Intrinsics.checkNotNullParameter($this$isPlainText, "<this>");
    try {
      DataBuffer prefix = new DataBuffer();
      long j = $this$isPlainText.size;
      // At most the first 64 bytes are copied into a separate buffer, so reading code points
      // leaves the original buffer unchanged.
      $this$isPlainText.copyTo(0L, prefix, j > 64 ? 64 : j);
      // At most 16 code points are checked. An empty or short prefix that runs out first counts as
      // plain text.
      for (int i = 0; i < 16; i++) {
        if (prefix.exhausted()) {
          return true;
        }
        int codePoint = prefix.readUtf8CodePoint();
        // Control characters fail the test, except whitespace such as tab or newline.
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }
      return true;
    } catch (EOFException e) {
      return false;
    }
  }

  public static final long readSystemLong(String name, long defaultValue, long min, long max) {
    long value;
    String property;
    int i = SystemProps.AVAILABLE_PROCESSORS;
    try {
      property = System.getProperty(name);
    } catch (SecurityException e2) {
      // A property that cannot be read is treated as unset, and the default is returned.
      property = null;
    }
    if (property == null) {
      // The default is returned without being checked against min and max.
      value = defaultValue;
    } else {
      CharChecks.checkRadix(10);
      int length = property.length();
      Long parsed = null;
      // Base-10 parse that accumulates a negative total so that Long.MIN_VALUE fits; stays null on bad input
      parse:
      if (length != 0) {
        char firstChar = property.charAt(0);
        long limit;
        int index;
        boolean negative;
        // A first character below '0' must be a sign followed by at least one more character. A
        // lone "-" or "+" leaves parsed null.
        if (Intrinsics.compare(firstChar, 48) < 0) {
          if (length == 1) {
            break parse;
          }
          if (firstChar == '-') {
            limit = Long.MIN_VALUE;
            index = 1;
            negative = true;
          } else if (firstChar == '+') {
            index = 1;
            limit = -9223372036854775807L;
            negative = false;
          } else {
            break parse;
          }
        } else {
          index = 0;
          limit = -9223372036854775807L;
          negative = false;
        }
        long result = 0L;
        long limitBeforeMultiply = -256204778801521550L;
        while (index < length) {
          int digit = Character.digit((int) property.charAt(index), 10);
          if (digit < 0) {
            break parse;
          }
          // Before multiplying by 10, result is compared with limit / 10, so that a value which
          // would overflow is rejected rather than wrapped.
          if (result < limitBeforeMultiply) {
            if (limitBeforeMultiply != -256204778801521550L) {
              break parse;
            }
            limitBeforeMultiply = limit / 10;
            if (result < limitBeforeMultiply) {
              break parse;
            }
          }
          long multiplied = result * 10;
          // This tests whether subtracting the digit would pass the limit. Unsigned
          // "9223372036854775808" fails here, because its positive limit is one above
          // Long.MIN_VALUE.
          if (multiplied < limit + digit) {
            break parse;
          }
          result = multiplied - digit;
          index++;
        }
        // "-42" ends with result -42 and stays negative. "42" also builds -42, which is then
        // negated to 42.
        parsed = negative ? result : -result;
      }
      if (parsed == null) {
        throw new IllegalStateException(("System property '" + (name) + "' has unrecognized value '" + (property) + "'").toString());
      }
      value = parsed;
      // With min 1 and max 10, the value 0 or 11 throws; the bounds themselves are accepted.
      if (min > value || value > max) {
        throw new IllegalStateException(("System property '" + (name) + "' should be in range " + (min) + ".." + (max) + ", but is '" + (value) + "'").toString());
      }
    }
    return value;
  }

  public CodecUtils(int unused) {
  }

  // Flag 4 replaces min with 1, flag 8 replaces max with Integer.MAX_VALUE
  public static int readSystemInt(String name, int defaultValue, int min, int max, int flags) {
    // min and max are ints, so a value that passes the range check fits in an int and the cast is
    // exact. For example, flags 12 gives the range 1..Integer.MAX_VALUE.
    return (int) readSystemLong(name, defaultValue, (flags & 4) != 0 ? 1 : min, (flags & 8) != 0 ? Integer.MAX_VALUE : max);
  }

  @Override
  public File get(CacheKey target) {
    return null;
  }

  @Override
  public Object create() {
    return new TreeMap<>();
  }
}
