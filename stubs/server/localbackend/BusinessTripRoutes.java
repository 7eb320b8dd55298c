/*
 * BusinessTripRoutes: business trips in the local backend replacement (stubs/server): the data file's companies
 * (their members sign in like other accounts and carry the company's name), a company's travel policy for the
 * sites that sell a flight (a fare above the company's limit per traveller is out of policy and needs approval),
 * the colleagues who may approve the signed-in member's trips, and approval requests for one booking option of a
 * search the app ran, kept on the member's account.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class BusinessTripRoutes {

    private BusinessTripRoutes() {
    }

    static void register(LocalBackend b) {
        for (JsonObject company : b.data.list("companies")) {
            for (JsonElement e : company.getAsJsonArray("members")) {
                JsonObject member = e.getAsJsonObject();
                if (J.str(member, "password") == null) continue;
                JsonObject account = member.deepCopy();
                account.addProperty("companyName", J.str(company, "name"));
                b.state.accounts.put(J.str(member, "email").toLowerCase(Locale.ROOT), account);
            }
        }
        b.route("GET", "/i/api/k4b/v1/approvers", r -> approvers(b, r));
        b.route("POST", "/i/api/business/approval/v1/requestApproval", r -> requestApproval(b, r));
    }

    /** The company of the user signed in on the request's session, or null. */
    static JsonObject company(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        String name = J.str(account, "companyName");
        if (name == null) return null;
        for (JsonObject company : b.data.list("companies")) {
            if (name.equals(J.str(company, "name"))) return company;
        }
        return null;
    }

    /** The company's policy for one site's fare (per traveller, in the search's currency), null outside a company. */
    static JsonObject travelPolicy(LocalBackend b, LocalBackend.Req r, JsonObject provider, String currency) {
        JsonObject company = company(b, r);
        if (company == null) return null;
        long limit = FlightRoutes.money(J.num(company, "flightPolicyMaxEur"), currency);
        boolean inPolicy = Long.parseLong(J.str(provider, "baseprice")) <= limit;
        return J.obj("isInPolicy", inPolicy, "requiresApproval", !inPolicy, "policyOutcome",
                (inPolicy ? "In policy: up to " : "Out of policy: above ") + limit + " " + currency + " per traveller");
    }

    private static LocalBackend.Reply approvers(LocalBackend b, LocalBackend.Req r) {
        JsonObject company = company(b, r);
        if (company == null) return ProfileRoutes.notSignedIn();
        String self = J.str(ProfileRoutes.account(b, r), "uid");
        String defaultApprover = null;
        JsonArray approvers = new JsonArray();
        for (JsonElement e : company.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (self.equals(J.str(m, "uid"))) defaultApprover = J.str(m, "approver");
            if (self.equals(J.str(m, "uid")) || !m.has("canApprove")) continue;
            String first = J.str(m, "firstName");
            String last = J.str(m, "lastName");
            approvers.add(J.obj("firstName", first, "lastName", last, "email", J.str(m, "email"),
                    "encodedUid", J.str(m, "uid"), "initials", first.substring(0, 1) + last.substring(0, 1)));
        }
        return LocalBackend.Reply.ok(J.obj("approvers", approvers, "defaultApproverEncodedUid", defaultApprover));
    }

    private static LocalBackend.Reply requestApproval(LocalBackend b, LocalBackend.Req r) {
        JsonObject company = company(b, r);
        if (company == null) return ProfileRoutes.notSignedIn();
        JsonObject body = r.jsonObject();
        JsonObject option = J.child(body, "bookingOptionIdentifier");
        String approver = J.str(body, "approverEncodedUid");
        boolean approverKnown = false;
        for (JsonElement e : company.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            approverKnown |= m.has("canApprove") && J.str(m, "uid").equals(approver);
        }
        if (!approverKnown) return ProfileRoutes.invalid("Choose an approver of your company.");
        State.Search search = J.str(option, "searchId") == null ? null : b.state.searches.get(J.str(option, "searchId"));
        if (search == null || J.str(option, "resultId") == null || J.str(option, "bookingId") == null) {
            return ProfileRoutes.invalid("The booking option is not known.");
        }
        JsonObject account = ProfileRoutes.account(b, r);
        synchronized (account) {
            if (!account.has("approvalRequests")) account.add("approvalRequests", new JsonArray());
            account.getAsJsonArray("approvalRequests").add(J.obj("id", b.state.nextId("ap-"), "approver", approver,
                    "searchId", search.id, "resultId", J.str(option, "resultId"), "bookingId", J.str(option, "bookingId"),
                    "tripId", J.str(body, "encodedTripId"), "state", "PENDING"));
        }
        return LocalBackend.Reply.empty();
    }
}
