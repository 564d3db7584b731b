// The adult-password screen's view binding under its other name (res/layout/adult_password.xml).
package binding

typealias AdultTarget = app.binding.AdultPasswordBinding
