package autofill

// Compose's autofill types: the Autofill interface, the AutofillTree and the AutofillType kinds.
interface AutofillController

class AutofillTree

/**
 * Declaration order fixes ordinals: Username 0, Password 1, EmailAddress 2; reordering changes
 * them.
 */
enum class AutofillType { Username, Password, EmailAddress }
