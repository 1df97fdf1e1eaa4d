/*
 * Returns WorkProgress delete SQL, chosen by the queryType passed with the database.
 */
package app.shared;

import p4.w_2;

public final class DeleteWorkProgressQuery extends k.d_2 {
    public final int queryType;

    public DeleteWorkProgressQuery(w_2 db, int queryType) {
        super(db);
        this.queryType = queryType;
    }

    @Override
    public final String e() {
        String query;
        switch (this.queryType) {
            // Type 0 deletes one work_spec_id's rows; every other value deletes all rows.
            case 0:
                query = "DELETE from WorkProgress where work_spec_id=?";
                break;
            default:
                query = "DELETE FROM WorkProgress";
        }

        return query;
    }
}
