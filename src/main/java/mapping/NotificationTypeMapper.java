package mapping;

/**
 * The kinds of push notification, as the payload's notification_type numbers them: each kind is its
 * enum constant's ordinal plus one.
 */
public final class NotificationTypeMapper {
    /** Index 0 of notification_type is a card notice, index 1 a news item. */
    public enum NotificationType { CARD, NEWS }

    private NotificationTypeMapper() {
    }

    /** The first count kinds, in notification_type order. */
    public static int[] kinds(int count) {
        int[] kinds = new int[count];
        for (int i = 0; i < count; i++) {
            kinds[i] = NotificationType.values()[i].ordinal() + 1;
        }
        return kinds;
    }

    /** The ordinal of a kind: 0 card, 1 news. */
    public static int ordinal(int kind) {
        return kind - 1;
    }
}
