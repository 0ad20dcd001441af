/*
 * Supplies the SQL for a shared, reusable Room delete statement, chosen by the mode given at
 * construction. Mode 0 and every mode other than 1 delete one row by an id bound to the single
 * placeholder, while mode 1 empties AlarmTable.
 */
package app.alarm;

import androidx.room.SharedSQLiteStatement;

import welrara.com.alarmclock.Database.AppDatabase_Impl;

public final class AlarmDeleteStatement extends SharedSQLiteStatement {
    public final int mode;

    public AlarmDeleteStatement(AppDatabase_Impl appDatabase_Impl, int i) {
        super(appDatabase_Impl);
        this.mode = i;
    }

    public AlarmDeleteStatement(AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.mode = 0;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `AlarmTable` WHERE `id` = ?";
            case 1:
                return "DELETE FROM AlarmTable";
            default:
                return "DELETE FROM AlarmTable WHERE id =?";
        }
    }
}
