/*
 * Builder for ProtoMessage that sets its scalar fields and fills its item list and its
 * string-to-long count map.
 */
package galnetec;

import com.google.protobuf.r_2;
import com.google.protobuf.t_2;

public final class ProtoRequestBuilder extends r_2 {

  public ProtoRequestBuilder(t_2 defaultInstance) {
    super(defaultInstance);
  }

  public void addItem(ProtoMessage value) {
    // Each mutator calls i() before it changes the message held in C, and new mutators should keep
    // this order.
    i();
    ProtoMessage.addItem((ProtoMessage) C, value);
  }

  public void putCount(String key, long value) {
    // A null key is rejected before i() runs, so the message is left unchanged.
    if (key == null) {
    throw new NullPointerException();
    }
    i();
    ProtoMessage.getCountsMap((ProtoMessage) C)
        .put(key, value);
  }

  public void setTimestamp(long value) {
    i();
    ProtoMessage.setTimestamp((ProtoMessage) C, value);
  }

  public void setDuration(long value) {
    i();
    ProtoMessage.setDuration((ProtoMessage) C, value);
  }

  public void setTitle(String value) {
    i();
    ProtoMessage.setTitle((ProtoMessage) C, value);
  }
}
