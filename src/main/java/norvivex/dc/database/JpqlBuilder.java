/*
 * Turns a Restriction into a JPQL SELECT string for one entity class. build derives the alias from
 * the class's simple name with its first letter lowercased. It then adds a WHERE clause from the
 * conditions whose codes are listed in conditionCodes, and an ORDER BY clause from conditions
 * coded asc_order or desc_order. Filter values are not written into the text: each filter uses a
 * named parameter called by the condition code, so the caller must bind those parameters on the
 * resulting query. Order properties must pass a dotted Java identifier check before they are
 * appended.
 */
package norvivex.dc.database;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;

public class JpqlBuilder
{
	/**
	 * For a class Invoice and one listed condition amount whose operation code is >, the result is
	 * SELECT invoice FROM Invoice invoice WHERE (invoice.amount > :amount), and ORDER BY is added
	 * only when an order condition exists.
	 */
	public static <T> String build(Restriction<T> restriction, Class clazz, List<String> conditionCodes)
	{
		String className = clazz.getSimpleName();
		String objectName = firstCharToLowerCase(clazz.getSimpleName());
		String conditionString = buildConditionString(restriction, clazz, conditionCodes);
		String orderString = buildOrderString(restriction, clazz);

		String query = "SELECT " + objectName + " FROM " + className + " " + objectName;

		query = StringUtils.isNotBlank(conditionString) ? query.concat(" WHERE ").concat(conditionString) : query;

		query = StringUtils.isNotBlank(orderString) ? query.concat(" ORDER BY ").concat(orderString) : query;

		return query;
	}

	private static <T> String buildConditionString(Restriction<T> restriction, Class clazz, List<String> conditionCodes)
	{
		String objectName = firstCharToLowerCase(clazz.getSimpleName());
		
		StringBuilder conditionStringBuilder = new StringBuilder();

		// Only conditions whose codes appear in conditionCodes become filters, so the order
		// conditions are left out unless the caller lists them too.
		List<Condition<T>> conditions = restriction.getConditions()
				.stream()
				.filter(condition -> conditionCodes.contains(condition.getCode()))
				.collect(Collectors.toList());

		for (Condition<T> condition : conditions) {
			// The separator is added only once the first clause exists, so two conditions under
			// AND give (a) AND (b), and all clauses share the restriction's single logic type.
			if (StringUtils.isNotBlank(conditionStringBuilder.toString())) {
				String logicTypeString = restriction.getLogicType() == LogicType.AND ? "AND" : "OR";

				conditionStringBuilder.append(" ")
						.append(logicTypeString)
						.append(" ");
			}

			conditionStringBuilder.append("(")
					.append(objectName).append(".").append(condition.getCode())
					.append(" ").append(condition.getOperation().getCode()).append(" :")
					.append(condition.getCode())
					.append(")");
		}

		return conditionStringBuilder.toString();
	}

	private static <T> String buildOrderString(Restriction<T> restriction, Class clazz)
	{
		String objectName = firstCharToLowerCase(clazz.getSimpleName());

		StringBuilder orderStringBuilder = new StringBuilder();

		List<Condition<T>> orderConditions = restriction.getConditions()
				.stream()
				.filter(condition -> condition.getCode().equals("asc_order") || condition.getCode().equals("desc_order"))
				.collect(Collectors.toList());

		for (Condition<T> condition : orderConditions) {
			if (StringUtils.isNotBlank(orderStringBuilder.toString())) {
				orderStringBuilder.append(", ");
			}

			// Any code other than desc_order that reaches this point is asc_order, so it maps to
			// ASC.
			String orderDirectionString = condition.getCode().equals("desc_order") ? "DESC" : "ASC";

			// The property path is pasted into the query text as is, so a blank or malformed value
			// throws instead of being appended.
			String orderProperty = condition.getStringValue();
			if (!isPropertyPath(orderProperty)) {
				throw new IllegalArgumentException("Invalid order property: " + orderProperty);
			}

			orderStringBuilder.append(objectName).append(".")
					.append(orderProperty)
					.append(" ").append(orderDirectionString);

		}

		return orderStringBuilder.toString();
	}

	/**
	 * Accepts one or more dot-separated Java identifiers such as customer.name; the -1 limit keeps
	 * empty pieces, so customer. or a..b are rejected.
	 */
	private static boolean isPropertyPath(String value)
	{
		if (StringUtils.isBlank(value)) {
			return false;
		}

		for (String part : value.split("\\.", -1)) {
			if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Gives the query alias, for example Invoice becomes invoice; a blank name yields an empty
	 * string.
	 */
	private static String firstCharToLowerCase(String word)
	{
		if (StringUtils.isBlank(word)) {
			return "";
		}

		if (word.length() == 1) {
			return word.toLowerCase(Locale.ROOT);
		}

		return word.substring(0, 1).toLowerCase(Locale.ROOT) + word.substring(1);
	}
}
