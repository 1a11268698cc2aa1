// Stand-in for a Realtime Database location (see FirebaseDatabase.java).
package com.google.firebase.database;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, path + "/" + pathString);
    }

    /** Stores value at this location; null removes it. */
    public Task<Void> setValue(@Nullable Object value) {
        // Only this exact path is touched; a real null also removes everything below it.
        if (value == null) db.values.remove(path);
        else db.values.put(path, value);
        return Tasks.forResult(null);
    }
}
