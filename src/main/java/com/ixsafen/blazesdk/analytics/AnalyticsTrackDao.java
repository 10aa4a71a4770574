/*
 * Abstract data access for stored analytics track records. Counting, batched reads, bulk inserts
 * and list deletes are left to an implementation.
 */
package com.ixsafen.blazesdk.analytics;

import java.util.ArrayList;
import java.util.List;

public abstract class AnalyticsTrackDao {
    public abstract int count();

    public abstract ArrayList getBatch(int i);

    public abstract List insert(AnalyticsTrackLocal... analyticsTrackLocalArr);

    public abstract void delete(List list);
}
