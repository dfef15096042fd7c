package address.api

// The bodies of the address requests, under the names that the web service and repository use.

typealias AddressRequest = address.MyAddressRequest

typealias AddressPutRequest = address.MyAddressPutRequest
