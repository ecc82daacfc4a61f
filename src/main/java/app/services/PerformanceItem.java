/*
 * Immutable record of one performance sample: fps, CPU, memory, power and temperature values taken
 * at a timestamp on a named page. equals compares all seven fields, with page compared by value,
 * and hashCode combines the same seven fields, so equal items always hash alike.
 */
package app.services;

import checks.NullChecks;

public final class PerformanceItem {
    public final long cpu;
    public final long fps;
    public final long mem;
    public final String page;
    public final long power;
    public final long temperature;
    public final long timestamp;

    public PerformanceItem(long fps, long cpu, long mem, long timestamp, String page, long power, long temperature) {
        // hashCode calls page.hashCode() without a null guard, so page is checked here at
        // construction.
        NullChecks.checkParameter("page", page);
        this.fps = fps;
        this.cpu = cpu;
        this.mem = mem;
        this.timestamp = timestamp;
        this.page = page;
        this.power = power;
        this.temperature = temperature;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PerformanceItem)) {
            return false;
        }
        PerformanceItem p = (PerformanceItem) other;
        if (fps != p.fps) {
            return false;
        }
        if (cpu != p.cpu) {
            return false;
        }
        if (mem != p.mem) {
            return false;
        }
        if (timestamp != p.timestamp) {
            return false;
        }
        if (!NullChecks.areEqual(page, p.page)) {
            return false;
        }
        if (power != p.power) {
            return false;
        }
        return temperature == p.temperature;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, in constructor order; e.g.
        // fps 1 and cpu 2 give (1*31 + 2)*31 = 1023 before mem is added.
        int result = Long.hashCode(fps) * 31;
        result = (Long.hashCode(cpu) + result) * 31;
        result = (Long.hashCode(mem) + result) * 31;
        result = (Long.hashCode(timestamp) + result) * 31;
        result = (page.hashCode() + result) * 31;
        result = (Long.hashCode(power) + result) * 31;
        return Long.hashCode(temperature) + result;
    }

    @Override
    public final String toString() {
        return "PerformanceItem(fps=" + fps + ", cpu=" + cpu + ", mem=" + mem + ", timestamp=" + timestamp + ", page=" + page + ", power=" + power + ", temperature=" + temperature + ")";
    }
}
