/*
 * Abstract data access for stored do-not-track analytics records. Counting, batched reads, bulk
 * inserts and list deletes are left to an implementation.
 */
package com.ixsafen.blazesdk.analytics;

import java.util.ArrayList;
import java.util.List;

public abstract class AnalyticsDoNotTrackDao {
    public abstract int count();

    public abstract ArrayList getBatch(int i);

    public abstract List insert(AnalyticsDoNotTrackLocal... analyticsDoNotTrackLocalArr);

    public abstract void delete(List list);
}
