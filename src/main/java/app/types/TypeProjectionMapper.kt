/*
 * Converts a type to a KotlinType, substitutes it invariantly with typeContext, and converts it
 * back to a simple type for the type check.
 */
package app.types

import markers.SimpleTypeRef
import markers.TypeRef
import types.KotlinType
import types.TypeCheckState
import types.TypeSubstitutor
import types.Variance

class TypeProjectionMapper(
    val typeMapper: TypeMapper,
    val typeContext: TypeSubstitutor
) : TypeCheckState.Policy.Transform() {

    override fun transformType(state: TypeCheckState, type: TypeRef): SimpleTypeRef {
        val kotlinType = typeMapper.toKotlinType(type) as KotlinType
        // The !! throws if toSimpleType returns null for the substituted type.
        return typeMapper.toSimpleType(typeContext.substitute(kotlinType, Variance.INVARIANT))!!
    }
}
