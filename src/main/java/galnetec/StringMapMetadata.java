package galnetec;

import com.google.protobuf.m0_2;
import com.google.protobuf.y1_2;

public abstract class StringMapMetadata {

  // String keys mapped to string values, defaulting to ""
  public static final m0_2
      stringMetadata =
          new m0_2(
              y1_2.STRING,
              y1_2.STRING,
              "");
}
