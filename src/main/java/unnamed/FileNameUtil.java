package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import org.apache.commons.io.IOCase;

public class FileNameUtil {

  public static final String EXTENSION_SEPARATOR = Character.toString('.');
  public static final char systemSeparator = File.separatorChar;

  /**
   * The separator character that is the opposite of the system separator.
   */
  public static char separator;

  static {
    if (isWindowsSeparator()) {
      separator = '/';
    } else {
      separator = '\\';
    }
  }

  public static String getExtension(String filename) {
    if (filename == null) {
      return null;
    }
    int index = indexOfExtension(filename);
    if (index == -1) {
      return "";
    } else {
      return filename.substring(index + 1);
    }
  }

  public static int indexOfExtension(String filename) {
    if (filename == null) {
      return -1;
    }
    int extensionPos = filename.lastIndexOf(EXTENSION_SEPARATOR);
    int lastSeparator = indexOfLastSeparator(filename);
    return lastSeparator > extensionPos ? -1 : extensionPos;
  }

  public static int indexOfLastSeparator(String filename) {
    if (filename == null) {
      return -1;
    }
    int lastUnixPos = filename.lastIndexOf(0x2f);
    int lastWindowsPos = filename.lastIndexOf(0x5c);
    return Math.max(lastUnixPos, lastWindowsPos);
  }

  public static boolean wildcardMatch(String filename, String wildcardFileName) {
    return wildcardMatchWithCase(filename, wildcardFileName, IOCase.SENSITIVE);
  }

  public static String[] splitWildcards(String wildcardFileName) {

//  没有？或*
    if (!(wildcardFileName.indexOf('?') != -1 || wildcardFileName.indexOf('*') != -1)) {
      return new String[]{wildcardFileName};
    }

    ArrayList<String> list = new ArrayList<String>();
    char[] arg = wildcardFileName.toCharArray();
    char previousC = '\u0000';
    StringBuilder current = new StringBuilder();
    for (char c : arg) {
      if (c == '?' || c == '*') {
//        之前有内容
        if (current.length() != 0) {
          list.add(current.toString());
          current.setLength(0);
        }
        if (c == '?') {
          list.add("?");
        } else if (previousC != '*') {
          list.add("*");
        }
      } else {
        current.append(c);
      }
      previousC = c;
    }
    if (current.length() != 0) {
      list.add(current.toString());
    }
    return list.toArray(new String[list.size()]);
  }

  public static boolean isWindowsSeparator() {
    return systemSeparator == '\\';
  }

  public static boolean wildcardMatchWithCase(String filename, String wildcardFileName, IOCase ioCase) {
    if (filename != null || wildcardFileName != null) {

//        有一个不是空
      if (filename == null || wildcardFileName == null) {
        return false;
      }

//      ioCase s是空
      if (ioCase == null) {
        ioCase = IOCase.SENSITIVE;
      }

      String[] wcs = splitWildcards(wildcardFileName);
      boolean anyChars = false;

      int fileIndex = 0;
      int wcsIndex = 0;
      Stack<int[]> backtrack = new Stack();
      do {
//        如果回溯表不空
        if (backtrack.size() > 0) {
//          出栈
          int[] array = backtrack.pop();
//          wcsIndex为出栈的第一个
          wcsIndex = array[0];
//          fileIndex为出栈的第二个
          fileIndex = array[1];
          anyChars = true;
        }

//        从wcsIndex下标开始
        for (; wcsIndex < wcs.length; ++wcsIndex) {

//          如果是等于？
          if (wcs[wcsIndex].equals("?")) {
//           文件下标加一
            ++fileIndex;
            if (fileIndex > filename.length()) {
              anyChars = false;
              break;
            }
            anyChars = false;

//            如果是等于*
          } else if (wcs[wcsIndex].equals("*")) {
            anyChars = true;
//            如果是最后一个通配段
            if (wcsIndex == wcs.length - 1) {
              fileIndex = filename.length();
            }
          } else {

//            如果之前出现过*
            if (anyChars) {
              fileIndex = ioCase.checkIndexOf(filename, fileIndex, wcs[wcsIndex]);
//              如果不匹配
              if (fileIndex == -1) {
//                匹配结束，匹配失败
                break;
              }

//              如果匹配成功，
              int repeat = ioCase.checkIndexOf(filename, fileIndex + 1, wcs[wcsIndex]);
//              如果非负
              if (repeat >= 0) {
//                入栈【wcs下标，文件名下标】
                backtrack.push(new int[]{wcsIndex, repeat});
              }
            } else if (!ioCase.checkRegionMatches(filename, fileIndex, wcs[wcsIndex])) {
              anyChars = false;
              break;
            }

            anyChars = false;
//            文件下标往后移动当前字符串长度
            fileIndex += wcs[wcsIndex].length();
          }
        }

        if (wcsIndex == wcs.length && fileIndex == filename.length()) {
          return true;
        }
      } while (backtrack.size() > 0);

      return false;
    } else {
      return true;
    }
  }
}
