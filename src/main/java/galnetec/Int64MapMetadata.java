package galnetec;

import com.google.protobuf.m0_2;
import com.google.protobuf.y1_2;

public abstract class Int64MapMetadata {

  // String keys mapped to int64 values, defaulting to 0
  public static final m0_2
      int64Metadata =
          new m0_2(
              y1_2.STRING,
              y1_2.INT64,
              0L);
}
