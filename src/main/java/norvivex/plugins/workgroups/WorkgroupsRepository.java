/*
 * Thread-safe cache of workgroups keyed by id, written by the service and read by the plugin.
 * Every lookup other than by id scans all values, so results follow the map's unspecified
 * iteration order.
 */
package norvivex.plugins.workgroups;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class WorkgroupsRepository {

    /**
     * Keyed by getId(), so putting a workgroup with an existing id replaces the earlier entry.
     */
    public final ConcurrentHashMap<Integer, Workgroup> teams = new ConcurrentHashMap<>(); // id - Team

    public void put(Workgroup team) {
        teams.put(team.getId(), team);
    }

    public Workgroup get(int id) {
        return teams.get(id);
    }

    public Workgroup remove(int id) {
        return teams.remove(id);
    }

    /**
     * Workgroups with a null member list are skipped rather than treated as containing nobody.
     */
    public List<Workgroup> getByUser(int userId) {
        List<Workgroup> result = new ArrayList<>();
        for (Workgroup team : teams.values()) {
            if (team.getMembers() != null && team.getMembers().contains(userId)) {
                result.add(team);
            }
        }
        return result;
    }

    public void stop() {
        teams.clear();
    }

    public List<Workgroup> getWorkgroupsForMember(int memberId) {
        return teams.values().stream()
                .filter(it -> it.getMembers() != null && it.getMembers().contains(memberId))
                .collect(Collectors.toList());
    }

    /**
     * Returns null when no name matches, and with duplicate names which match wins depends on
     * iteration order.
     */
    public Workgroup getWorkgroupByName(String name) {
        Optional<Workgroup> first = teams.values().stream().filter(it -> it.getName().equals(name)).findFirst();
        return first.orElse(null);
    }

    /**
     * Copying the values keeps callers from changing the map through the returned list.
     */
    public List<Workgroup> getWorkgroups() {
        return new ArrayList<>(teams.values());
    }

    public void clear() {
        teams.clear();
    }
}
