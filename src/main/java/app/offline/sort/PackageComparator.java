package app.offline.sort;

import java.util.Comparator;

import app.offline.model.PackageConfig;

/**
 * Orders packages by pkg_priority: order 1 puts the highest priority first, any other order the
 * lowest.
 */
public final class PackageComparator implements Comparator<PackageConfig> {
    public final int order;

    public PackageComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(PackageConfig a, PackageConfig b) {
        int ascending = Integer.compare(a.pkgPriority, b.pkgPriority);
        return order == 1 ? -ascending : ascending;
    }
}
