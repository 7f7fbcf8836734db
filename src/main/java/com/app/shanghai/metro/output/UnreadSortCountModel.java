/*
 * Item with sort labels, Letter data and an unread count, ordered by its number field.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class UnreadSortCountModel implements Serializable, Comparable<UnreadSortCountModel> {

  public String letterSort;
  public String letterSortLogo;
  public String letterSortName;

  public int number;
  public Letter letter;
  public String unReadNum;
  public List<Letter> mLetter;

  /**
   * Sorts ascending by number; for example, 2 against 5 gives -3.
   */
  @Override public int compareTo(UnreadSortCountModel o) {
    return number - o.number;
  }
}
