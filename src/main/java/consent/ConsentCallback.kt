package consent

import permissions.AgreementListener

// The splash's agreement listener type.
interface ConsentCallback : AgreementListener
